package so.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the client framework's message translation: the key's text from the resource
 * bundle, or the key itself where there is none.
 */
public class IntlObj
{
  public static String createMessage(String bundle, String key)
  {
    try
    {
      return ResourceBundle.getBundle(bundle).getString(key);
    }
    catch (MissingResourceException e)
    {
      return key;
    }
  }
}
