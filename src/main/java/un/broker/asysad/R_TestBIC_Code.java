package un.broker.asysad;

import un.kernel.util.AWUtil;

/**
 * BIC test of a container number: an ISO 6346 container code with the right check digit.
 */
public class R_TestBIC_Code
{
  /** "" when the number is a BIC container code, else the message to show. */
  public static String apply(String number)
  {
    return AWUtil.CTN_RESULT.OK.equals(AWUtil.checkCtnFull(number, null)) ? "" : "Container number is not a valid BIC code";
  }
}
