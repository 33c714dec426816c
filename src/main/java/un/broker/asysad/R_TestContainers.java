/*
 * Validates a container number entered in a field. apply first checks its form through
 * AWUtil.checkCtnFull against the customs office code and reports a separate message for each kind
 * of failure. It then calls testContainer, which works only when transport is containerized. At
 * configured offices testContainer runs a ULD check, and it runs a BIC check unless that is set to
 * "N". It returns a message key, or "" when the number passes. The static testContainer methods
 * need no rule instance.
 */
package un.broker.asysad;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.globalConfig.util.GlobalConfigUtilities;
import un.kernel.util.AWUtil;

public class R_TestContainers extends Rule
{ 
  static private R_TestContainers singleton = null;

  /**
   * Default constructor
   */
  private R_TestContainers()
  {
     super();
  }
  
  /**
   * Get a singleton for this rule
   *
   * @return a singleton instance of this rule
   */
  public static final R_TestContainers sharedInstance()
  {
    if (singleton == null)
    {
      singleton = new R_TestContainers();
    }
    return(singleton);
  }
  
  public void apply(KernelEvent event)
  {
    DataField dataF = event.getDataField();
    
    // A null field or an empty value produces no error from this rule.
    if ((dataF == null) || (dataF.getString("").equals("")))
    {
       return;
    }
    D_asysad doc = (D_asysad)dataF.getDocument();
    
    String numConteneur = dataF.getContentString();
    
    AWUtil.CTN_RESULT checkCtnFull = AWUtil.checkCtnFull(numConteneur,
        doc.ds("IDE").ds("CUO").de("COD").getString("").trim());
    
    if (AWUtil.CTN_RESULT.ERROR_CHECK_DIGIT.equals(checkCtnFull))
    {
      setError(dataF, lng("Container number does not conform with ISO 6346 check digit"));
    }
    else if (AWUtil.CTN_RESULT.ERROR_EMPTY.equals(checkCtnFull))
    {
      setError(dataF, lng("Container number cannot be empty"));
    }
    else if (AWUtil.CTN_RESULT.ERROR_WHITESPACE.equals(checkCtnFull))
    {
      setError(dataF, lng("Whitespaces are not allowed in container number"));
    }
    else if (!AWUtil.CTN_RESULT.OK.equals(checkCtnFull))
    {
      // Reached for any result other than OK that is not one of the three codes named above.
      setError(dataF, lng("Invalid container number"));
    }
    
    // This runs even after a format error, so one value can receive two errors.
    String error = testContainer(dataF, doc);
    
    if (!error.equals(""))
    {
      setError(dataF, lng(error));
    }
  }
  
  // ULD check
  public static String testContainer(DataField dataF, D_asysad doc)
  {
    String NumConteneur = dataF.getString("");
    return testContainer(NumConteneur, doc);
  }
  
  public static String testContainer(String NumConteneur, D_asysad doc)
  {
    String error_msg_ULD = null;
    String error_msg_BIC = null;
    
    if (NumConteneur.equals(""))
    {
      return "";
    }
    
    // apply the rule only if the transport means is containerized
    if (! "true".equals(doc.ds("TPT").de("CTF").getString("").trim()))
    {
       return "";
    }
    
    // retrieve the CUOs for which the ULD check applies
    String AuthorizedCuosULD = GlobalConfigUtilities.getProperty(".AW.ULDContainerCheckCuos");
    // The property is a comma-separated list compared exactly, without trimming: "A, B" matches
    // office " B" but not "B".
    if (AuthorizedCuosULD != null && !AuthorizedCuosULD.equals(""))
    {
      String currentCuo = doc.ds("IDE").ds("CUO").de("COD").getString("");
      String[] value;
      value = AuthorizedCuosULD.split(",");
      if (value != null && value.length > 0)
      {
        for (int i=0; i<value.length; i++)
        {
          if (value[i].equals(currentCuo))
          {
            error_msg_ULD = R_TestULD_Code.apply(NumConteneur);
            break;
          }
        }
      }
    }
    
    // An empty ULD result means the number passed the ULD check, and that skips the BIC check
    // entirely.
    if (error_msg_ULD != null && error_msg_ULD.equals(""))
    {
      return "";
    }
    
    if(!"N".equals(GlobalConfigUtilities.getProperty("Client.AW.DecStd.BICCheck")))
    {
      // BIC check
      error_msg_BIC = R_TestBIC_Code.apply(NumConteneur);
    }
    // With no ULD check (null), a non-empty BIC message is returned. After a failed ULD check, its
    // message is returned unless BIC ran and passed: ULD "x" with BIC "" gives "".
    if(error_msg_ULD == null)
    {
      if(error_msg_BIC != null && !error_msg_BIC.equals(""))
      {
        return error_msg_BIC;
      }
    }
    else
    {
      if(error_msg_BIC == null || !error_msg_BIC.equals(""))
      {
        return error_msg_ULD;
      }
    }
    return "";
  }
  
  private static String lng(String property) 
  {
    return (IntlObj.createMessage("un.asybrk", property));
  }

}
