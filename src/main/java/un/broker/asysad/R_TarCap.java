/*
 * Requires every item to carry a TARIC additional code whenever the general CAP field is filled.
 * The rule does nothing for SAD flow 1, when the client control property is "OFF", or when CAP is
 * empty. Otherwise each item with an empty NB3 field gets its own DATA_VERIFY error, attached to
 * that NB3 field, CAP, the procedure type and the flow.
 */
package un.broker.asysad;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.globalConfig.util.GlobalConfigUtilities;

public class R_TarCap extends Rule
{
 
	public void apply(KernelEvent e)
  {
		DataField d = e.getDataField();
		D_asysad sad = (D_asysad) d.getDocument();
		
		if (  sadUtil.getSADFlow(sad) ==  1)
	  {
		  return;
		}
		
		if ("OFF".equals(GlobalConfigUtilities.getProperty(sad, "Client.AW.ItmTarHscNb3.CtlTarCap")))
		{
			return;
		}
		
		String capCod = sad.ds("GEN").de("CAP").getString("");
		
		if ("".equals(capCod))
		{
			return;
		}
		
		KNumberedSubDataSet itm_sds = null;
		DS_Itm itm = null;
		itm_sds = (KNumberedSubDataSet)sad.ds("ITM");
		
		// Items are numbered from 1, so the loop runs from 1 to countDocuments() inclusive; a SAD
		// with no items gets no error.
		for (int i=1; i<=itm_sds.countDocuments() ; i++)
    {
      itm = (DS_Itm) itm_sds.getDocument(i);
      if ("".equals(itm.ds("TAR").ds("HSC").de("NB3").getString("")))
      {
        setError(getList(new MessageDestination[] {itm.ds("TAR").ds("HSC").de("NB3"), sad.ds("GEN").de("CAP"), sad.ds("IDE").ds("TYP").de("PRC"), sad.ds("PTY").de("FLW")}), lng("TARIC additional code is mandatory"), getList(new MessageDestination[] {itm.ds("TAR").ds("HSC").de("NB3"), sad.ds("GEN").de("CAP"), sad.ds("IDE").ds("TYP").de("PRC"), sad.ds("PTY").de("FLW")}), KernelEventConstants.DATA_VERIFY);
      }
    }	
		return;
  }
	
	private static String lng(String property)
  {
     return(IntlObj.createMessage("un.asybrk", property));
  }
}
