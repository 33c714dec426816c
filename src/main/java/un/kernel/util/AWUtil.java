package un.kernel.util;

import java.util.Arrays;

import so.kernel.core.DataSet;

import un.globalConfig.util.GlobalConfigUtilities;

/**
 * Container number and manifest reference helpers.
 */
public class AWUtil
{
  public enum CTN_RESULT
  {
    OK, ERROR_EMPTY, ERROR_WHITESPACE, ERROR_CHECK_DIGIT, ERROR_FORMAT
  }

  /**
   * Checks a container number against ISO 6346: owner code, category U, J or Z, serial number and
   * check digit. At an office of .AW.ULDContainerCheckCuos, where a number may be a ULD
   * identifier, only the empty and white space tests apply.
   */
  public static CTN_RESULT checkCtnFull(String number, String office)
  {
    if ((number == null) || number.isEmpty())
    {
      return CTN_RESULT.ERROR_EMPTY;
    }
    if (number.matches(".*\\s.*"))
    {
      return CTN_RESULT.ERROR_WHITESPACE;
    }
    String uldCuos = GlobalConfigUtilities.getProperty(".AW.ULDContainerCheckCuos");
    if ((uldCuos != null) && Arrays.asList(uldCuos.split(",")).contains(office))
    {
      return CTN_RESULT.OK;
    }
    if (!number.matches("[A-Z]{3}[UJZ][0-9]{7}"))
    {
      return CTN_RESULT.ERROR_FORMAT;
    }
    // Each character's value, doubled at each position; letters skip the multiples of 11.
    int sum = 0;
    for (int i = 0; i < 10; i++)
    {
      int value = Character.getNumericValue(number.charAt(i));
      if (value >= 10)
      {
        value += (value - 1) / 10;
      }
      sum += value << i;
    }
    return (sum % 11 % 10 == number.charAt(10) - '0') ? CTN_RESULT.OK : CTN_RESULT.ERROR_CHECK_DIGIT;
  }

  /**
   * The keys of the manifest whose reference is "year/number", registered at the office: IDE.CUO,
   * IDE.YEA and IDE.NBR.
   */
  public static DataSet decodeManifest(String reference, String office)
  {
    String[] parts = reference.split("/", 2);
    DataSet keys = new DataSet();
    keys.add("IDE.CUO").tryToSetContent(office);
    keys.add("IDE.YEA").tryToSetContent(parts[0].trim());
    keys.add("IDE.NBR").tryToSetContent((parts.length > 1) ? parts[1].trim() : "");
    return keys;
  }
}
