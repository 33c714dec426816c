/*
 * Checks the current item's TARIC additional code: an error is set when CAP is filled and the
 * item's NB3 field is empty. The rule is skipped for a disabled field, for SAD flow 1, and when
 * the client control property is "OFF". It is used through one lazily created shared instance.
 */
package un.broker.asysad;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.globalConfig.util.GlobalConfigUtilities;

public class R_TarCapItm extends Rule
{
	private static R_TarCapItm sharedInstance = null;
	
	private R_TarCapItm()
	{}
	
	public static final R_TarCapItm sharedInstance()
	{
			if (null == sharedInstance)
			{
					sharedInstance = new R_TarCapItm();
			}	
			return sharedInstance;
	}
	  
	public void apply(KernelEvent e)
  {
		DataField d = e.getDataField();
		if (d.isEnabled() == false)
		{
		  return;
		}
		
		D_asysad sad = (D_asysad)d.getDocument();
		String cap = sad.ds("GEN").de("CAP").getString("");
		
		if (  sadUtil.getSADFlow(sad) ==  1)
	  {
		  return;
		}
		
		if ("OFF".equals(GlobalConfigUtilities.getProperty(sad, "Client.AW.ItmTarHscNb3.CtlTarCap")))
		{
			return;
		}
		
		DataSet item = d.getSubDocument();
		
		String hs3 = item.ds("TAR").ds("HSC").de("NB3").getString("");
		
		// Both conditions must hold: an empty CAP requires no code, and a filled NB3 passes
		// whatever CAP holds. The second destination list also includes the procedure type field.
		if (!("".equals(cap)) && ("".equals(hs3)))
		{
		  setError(getList (
          new MessageDestination [] 
          {
            item.ds("TAR").ds("HSC").de("NB3"),sad.ds("GEN").de("CAP")
          }
        ), 
	  	  lng("TARIC additional code is mandatory"), 
	  	  getList (
          new MessageDestination [] 
          {
            item.ds("TAR").ds("HSC").de("NB3"),
            sad.ds("GEN").de("CAP"),
            sad.ds("IDE").ds("TYP").de("PRC")
          }
        ));				
		}
		
		return;
		
  }
	
	private static String lng(String property)
  {
     return(IntlObj.createMessage("un.asybrk", property));
  }
}
