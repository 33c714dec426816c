package un.globalConfig.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import so.kernel.core.DataSet;

/**
 * Reads the settings from globalConfig.properties, or from the file that the system property
 * globalConfig.file names. The file is read at each call, so a change is seen at once.
 */
public class GlobalConfigUtilities
{
  public static String getProperty(String key)
  {
    String file = System.getProperty("globalConfig.file");
    Properties properties = new Properties();
    try (InputStream in = (file == null)
        ? GlobalConfigUtilities.class.getResourceAsStream("/globalConfig.properties")
        : new FileInputStream(file))
    {
      properties.load(in);
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
    return properties.getProperty(key);
  }

  /** The same settings serve every document. */
  public static String getProperty(DataSet document, String key)
  {
    return getProperty(key);
  }
}
