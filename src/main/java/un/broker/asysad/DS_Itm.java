package un.broker.asysad;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;

import un.globalConfig.util.GlobalConfigUtilities;

/**
 * An item of the declaration.
 */
public class DS_Itm extends DataSet
{
  public DS_Itm()
  {
    add("TAR.HSC.NB1");
    add("TAR.HSC.NB2");
    add("TAR.HSC.NB3");
    add("GDS.DSC");
    add("LNK.TPT");
    add("VIT.STV");
    add("CTN.NBR");
  }

  /**
   * True when every item field that .AW.DecStd.3ItemsPerPage.CheckedFields names (comma separated)
   * is ticked, that is, holds "true"; true when the setting names none.
   */
  public boolean areConfigFieldsChecked()
  {
    String names = GlobalConfigUtilities.getProperty(".AW.DecStd.3ItemsPerPage.CheckedFields");
    if ((names == null) || names.isBlank())
    {
      return true;
    }
    for (String name : names.split(","))
    {
      DataField field = de(name.trim());
      if ((field == null) || !"true".equals(field.getString("")))
      {
        return false;
      }
    }
    return true;
  }
}
