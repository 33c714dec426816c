/*
 * Reports an error on an item's statistical value field when the value is zero or negative. One
 * shared instance is created lazily and reads a configuration flag once, at construction. When
 * that flag is on, an item is checked only if its configured fields are checked. Documents without
 * a transaction are skipped.
 */
package un.broker.asysad;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.globalConfig.util.GlobalConfigUtilities;

public class R_StatValNotNull extends Rule
{
	private static R_StatValNotNull sharedInstance = null;
	
	public static final R_StatValNotNull sharedInstance()
	{
			if (null == sharedInstance)
			{
					sharedInstance = new R_StatValNotNull();
			}	
			return sharedInstance;
	}
	
	private static String lng(String property)
  {
     return(IntlObj.createMessage("un.asybrk", property));
  }
	
	private boolean is3ItemsPage = false;
  
  private R_StatValNotNull()
  {
  	// Any value other than "Y" (case ignored), including a missing property, leaves the check
  	// applying to every item.
  	is3ItemsPage = "Y".equalsIgnoreCase(GlobalConfigUtilities.getProperty(".AW.DecStd.3ItemsPerPage"));
  }
	
	public void apply(KernelEvent e)
  {
		DataField d = e.getDataField();
		D_asysad sad = (D_asysad) d.getDocument();
		if ((sad == null) || (sad.getTransaction() == null))
		{
		   return; // the transaction may be null
		}
		
		// An empty field reads as 0.0, so it fails the check.
		double statVal = d.getDouble(0.0);
		DS_Itm item = (DS_Itm) d.getSubDocument();
		
		boolean check = true;
		
		// on the 3-items page, only check when the configured fields are checked
		if (is3ItemsPage)
		{
			check = item.areConfigFieldsChecked();
		}
		
		if (check && statVal <= 0.0)
		{
			setError(d, lng("Statistical value must be greater than 0"), d);
		}
    return;
  }
}
