/*
 * Builds the declaration's field tree and ties rules to its fields. The constructor adds the
 * header fields and the numbered ITM set. addItem then attaches a new DS_Itm under ITM and
 * registers the item rules on its fields. addItem needs the ITM set made in the constructor. One
 * R_TodExi and one R_TodExiI instance serve all three terms-of-delivery fields. The HS code rule
 * is a single instance shared by NB1 and NB2 of every item.
 */
package un.broker.asysad;

import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.Rule;

/**
 * The declaration (SAD): its fields, its items, and the rules each field sets off.
 */
public class D_asysad extends Document
{
  private final R_UpdateHscodeDesc updateHscodeDesc = new R_UpdateHscodeDesc();

  public D_asysad()
  {
    add("GEN.CAP").addRule(new R_TarCap());
    add("GEN.CTY.EPT.COD");
    add("GEN.CTY.FLT");
    add("GEN.CTY.TRD");
    add("IDE.CUO.COD");
    add("IDE.TYP.PRC");
    add("IDE.MAN");
    add("PTY.FLW");
    add("PTY.WDE").asDate();
    add("TPT.CTF");
    add("TPT.LOC");
    Rule todExi = new R_TodExi();
    Rule todExiI = new R_TodExiI();
    add("TPT.TOD.COD").addRule(todExi).addRule(todExiI);
    add("TPT.TOD.PLC").addRule(todExi).addRule(todExiI);
    add("TPT.TOD.SIT").addRule(todExi).addRule(todExiI);
    add("TPT.MOT.DPA.NAM");
    add("TPT.MOT.DPA.CTY");
    add("TPT.MOT.BRD.NAM");
    add("TPT.MOT.BRD.CTY");
    add("TPT.MOT.BRD.COD");
    add("ITM", new KNumberedSubDataSet());
  }

  /** Adds an item, numbered after the last one, with the rules of its fields. */
  public DS_Itm addItem()
  {
    // The item is attached before its rules are added, so each rule sees a field that already has
    // its ITM.n path.
    DS_Itm item = ((KNumberedSubDataSet) ds("ITM")).addDocument(new DS_Itm());
    item.de("VIT.STV").addRule(R_StatValNotNull.sharedInstance());
    item.de("TAR.HSC.NB1").addRule(updateHscodeDesc);
    item.de("TAR.HSC.NB2").addRule(updateHscodeDesc);
    item.de("TAR.HSC.NB3").addRule(R_TarCapItm.sharedInstance());
    item.de("CTN.NBR").addRule(R_TestContainers.sharedInstance());
    // Unlike the other rules, this one is built per item, holding both the declaration and that
    // item.
    item.de("LNK.TPT").addRule(new R_UpdateSadBolInfo(this, item));
    return item;
  }
}
