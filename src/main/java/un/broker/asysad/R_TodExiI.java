/*
 * Runs the terms-of-delivery control for SADs whose flow is not 0. When the code is empty, a
 * filled place or a filled situation each yields a DATA_VERIFY error. The error is attached to the
 * code, the offending field, the flow and the procedure type.
 */
package un.broker.asysad;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.globalConfig.util.GlobalConfigUtilities;

public class R_TodExiI extends Rule
{
 
	public void apply(KernelEvent e)
  {
		DataField d = e.getDataField();
		D_asysad sad = (D_asysad) d.getDocument();
		
		// Flow 0 is excluded here, while R_TodExi excludes flow 1. The two rules read the same
		// client property, so one "OFF" setting disables both.
		if (  sadUtil.getSADFlow(sad) ==  0)
	  {
		  return;
		}
		
		// Any value other than exactly "OFF", including a missing property, keeps the control
		// running.
		if ("OFF".equals(GlobalConfigUtilities.getProperty(sad, "Client.AW.TptTodPlc.CtlTodExi")))
		{
			return;
		}
		
		String todCod = sad.ds("TPT").ds("TOD").de("COD").getString("");
		String todPlc = sad.ds("TPT").ds("TOD").de("PLC").getString("");
		String todSit = sad.ds("TPT").ds("TOD").de("SIT").getString("");
		
		// When the code is filled, place and situation may hold anything; e.g. code "" with place
		// "X" and situation "" gives one error.
		if ("".equals(todCod))
		{
		  if (!"".equals(todPlc))
			{
				setError(getList (
          new MessageDestination [] 
          {
            sad.ds("TPT").ds("TOD").de("COD"),sad.ds("TPT").ds("TOD").de("PLC"),sad.ds("PTY").de("FLW"),sad.ds("IDE").ds("TYP").de("PRC")
          }
        ), 
        lng("Terms of delivery place should be empty"), 
        getList (
          new MessageDestination [] 
          {
            sad.ds("TPT").ds("TOD").de("COD"),sad.ds("TPT").ds("TOD").de("PLC"),sad.ds("PTY").de("FLW"),sad.ds("IDE").ds("TYP").de("PRC")
          }
        ), KernelEventConstants.DATA_VERIFY);
			}
			
			if (!"".equals(todSit))
			{
				setError(getList (
          new MessageDestination [] 
          {
            sad.ds("TPT").ds("TOD").de("COD"),sad.ds("TPT").ds("TOD").de("SIT"),sad.ds("PTY").de("FLW"),sad.ds("IDE").ds("TYP").de("PRC")
          }
        ), 
	  	  lng("Terms of delivery situation should be empty"), 
	  	  getList (
          new MessageDestination [] 
          {
            sad.ds("TPT").ds("TOD").de("COD"),sad.ds("TPT").ds("TOD").de("SIT"),sad.ds("PTY").de("FLW"),sad.ds("IDE").ds("TYP").de("PRC")
          }
        ), KernelEventConstants.DATA_VERIFY);
			}
		}
		
		return;
  }

	private static String lng(String property)
  {
     return(IntlObj.createMessage("un.asybrk", property));
  }
}
