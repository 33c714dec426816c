/*
 * Fills a SAD's empty transport and country fields from the bill of lading that one item refers to
 * in a manifest. The rule is built with the document and the item it works on. apply decodes the
 * manifest reference with the customs office code and adds the item's transport link as the REF
 * criterion. It then runs middle event 3099 and copies values from the returned bill into target
 * fields that isEmpty reports empty, so existing values are kept. Nothing changes when either
 * reference is blank, the event raises an exception or no bill comes back.
 */
package un.broker.asysad;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.DocumentRead_Item;

import un.kernel.core.Rule;
import un.kernel.util.AWUtil;

public class R_UpdateSadBolInfo extends Rule 
{
  /**
   * Fixed at construction, so each instance serves one document and item pair.
   */
  D_asysad doc;
  DataSet item;
  
  public R_UpdateSadBolInfo(D_asysad doc,DataSet item)
  {
    this.doc = doc;
    this.item = item;
  }
  
  protected void apply(KernelEvent e) 
  {
    //On recherche la correspondance pour le champ
    String bolRef = item.ds("LNK").de("TPT").getString("").trim();
    String manRef = doc.ds("IDE").de("MAN").getString("").trim();
    if (bolRef.equals("") || manRef.equals(""))
    {
      return;
    }
    
    DataSet criteria = AWUtil.decodeManifest(manRef,
        doc.ds("IDE").ds("CUO").de("COD").getString(""));
    criteria.ds("IDE").add("REF").tryToSetContent(bolRef);
    
    TransactionEvent te = doc.applyMiddleEvent(3099, criteria);
    
    if (te.getException() != null)
    {
      return;
    }
    
    DataSet manifestKeys = te.getResult();
    // The event result's content is read as a DocumentRead_Item whose data set holds the bill.
    DocumentRead_Item BolDs = (DocumentRead_Item)manifestKeys.getContent();
    DataSet Bols = BolDs.getDataSet();
    
    //le bol remonté n'existe pas.

     if(Bols == null)
     {
       return;
     }
    
    //Recupere les infos
    String idtTransport = Bols.ds("GEN").ds("TPT").de("NAM").getString("");
    String natTransport = Bols.ds("GEN").ds("TPT").ds("NAT").de("COD").getString("");
    
    // The border transport name reads the same GEN/TPT/NAM field as the departure name, and
    // natTransport later fills both country fields.
    String idtBrdTransport = Bols.ds("GEN").ds("TPT").de("NAM").getString("");
    String brdTransportCod = Bols.ds("GEN").ds("TPT").ds("MOT").de("COD").getString("");
    
    String unl_cty;
    try
    {
      // Takes the first two characters of the BOL/LOD/COD code, e.g. "FRPAR" gives "FR". A code
      // shorter than two characters, including "", throws and leaves the value "". The result
      // fills EPT, FLT and TRD.
      unl_cty = Bols.ds("BOL").ds("LOD").de("COD").getString("").substring(0, 2);
    }
    catch(StringIndexOutOfBoundsException e1)
    {
      unl_cty = "";
    }
    
    
    String gdsLocation = Bols.ds("BOL").ds("OPE").ds("LOC").de("COD").getString("");
    
    //Positionne les valeurs
    
    if (isEmpty(doc.ds("TPT").ds("MOT").ds("DPA").de("NAM")))
    {
      doc.ds("TPT").ds("MOT").ds("DPA").de("NAM").tryToSetContent(idtTransport);
    }
    
    if (isEmpty(doc.ds("TPT").ds("MOT").ds("DPA").de("CTY")))
    {
      doc.ds("TPT").ds("MOT").ds("DPA").de("CTY").tryToSetContent(natTransport);
    }
    
    if (isEmpty(doc.ds("TPT").ds("MOT").ds("BRD").de("NAM")))
    {
      doc.ds("TPT").ds("MOT").ds("BRD").de("NAM").tryToSetContent(idtBrdTransport);
    }
    
    if (isEmpty(doc.ds("TPT").ds("MOT").ds("BRD").de("CTY")))
    {
      doc.ds("TPT").ds("MOT").ds("BRD").de("CTY").tryToSetContent(natTransport);
    }
    
    if (isEmpty(doc.ds("TPT").ds("MOT").ds("BRD").de("COD")))
    {
      doc.ds("TPT").ds("MOT").ds("BRD").de("COD").tryToSetContent(brdTransportCod);
    }
      
    if (isEmpty(doc.ds("GEN").ds("CTY").ds("EPT").de("COD")))
    {
      doc.ds("GEN").ds("CTY").ds("EPT").de("COD").tryToSetContent(unl_cty);
    }
    
    if (isEmpty(doc.ds("GEN").ds("CTY").de("FLT")))
    {
      doc.ds("GEN").ds("CTY").de("FLT").tryToSetContent(unl_cty);
    }
    
    if (isEmpty(doc.ds("GEN").ds("CTY").de("TRD")))
    {
      doc.ds("GEN").ds("CTY").de("TRD").tryToSetContent(unl_cty);
    }
        
    if (isEmpty(doc.ds("TPT").de("LOC")))
    {
      doc.ds("TPT").de("LOC").tryToSetContent(gdsLocation);
    }
    
    return;
  }
  
  //Vrai si le contenu est null ou une chaine vide (apres trim)
  private static boolean isEmpty(DataField df)
  {
    // The result is true for null content or a String that is blank after trimming; any non-String
    // content counts as filled.
    boolean empty = true;
    if( df.getContent() != null && df.getContent() instanceof String )
    {
      if (!(df.getString("").trim().length() == 0 ))
      {
        empty = false;
      }
    }
    else if(df.getContent() == null)
    {
      empty = true;
    }
    else
    {
      empty = false;
    }
    return empty;
  }
}
