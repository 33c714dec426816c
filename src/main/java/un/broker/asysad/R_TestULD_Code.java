package un.broker.asysad;

/**
 * ULD (unit load device) test of a container number: three letters for the type, a four- or
 * five-digit serial number, two letters or digits for the owner.
 */
public class R_TestULD_Code
{
  /** "" when the number is a ULD identifier, else the message to show. */
  public static String apply(String number)
  {
    return number.matches("[A-Z]{3}[0-9]{4,5}[A-Z0-9]{2}") ? "" : "Container number is not a valid ULD code";
  }
}
