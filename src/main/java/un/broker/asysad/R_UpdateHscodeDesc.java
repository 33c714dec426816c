package un.broker.asysad;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

/**
 * Fills the item's goods description with the HS code description returned by the server.
 */
public class R_UpdateHscodeDesc extends Rule
{
  protected void apply(KernelEvent e)
  {
    DataField d = e.getDataField();
    D_asysad doc = (D_asysad) d.getDocument();
    if (doc == null)
    {
      return;
    }

    DS_Itm itm = (DS_Itm) d.getSubDocument();
    
    // retrieve values of the numeric item fields
    DataField nb1 = itm.ds("TAR").ds("HSC").de("NB1");
    DataField nb2 = itm.ds("TAR").ds("HSC").de("NB2");
    
    // no class name, nothing to do
    if("".equals(doc.getOperationClassName())) return;
    // in view mode, search the hscodes in DB only for documents
    // dated up to 31/08/2023
    if ("View".equals(doc.getStartedOperation().getName())) 
    {
      // WDE must hold a Date here.
      Date wde = (Date)doc.ds("PTY").de("WDE").getContent();
      Date dat = null;
      // test if wde is after 31/08/2023
      try 
      {
        // Parsed as midnight in the default time zone. The comparison is strict, so a WDE of
        // exactly midnight on 31/08/2023 is still looked up.
        dat = new SimpleDateFormat("dd/MM/yyyy").parse("31/08/2023");
      } 
      catch (ParseException e1) 
      {
        e1.printStackTrace();
      }
      if(wde.after(dat))
      {
        // do nothing for documents in view mode dated after that day
        return;
      }
    }

    // no field content, nothing to do
    if (nb1.getContent() == null)
    {
      return;
    }

    // build mandatory DataSet parameter for the middle event request
    DataSet criteria = new DataSet();
    criteria.add("NB1").tryToSetContent(nb1.getString(""));
    criteria.add("NB2").tryToSetContent(nb2.getString(""));
    // The date is passed as raw content, not as text.
    criteria.add("DAT").tryToSetContent(
        doc.ds("PTY").de("WDE").getContent());
    // submit the middle event request
    TransactionEvent te = doc.applyMiddleEvent(5360, criteria);

    MessageDestination md = getList(new MessageDestination[] { d });
    // middle event exception or no result => report a system error
    if ((te.getException() != null) || (te.getResult() == null))
    {
      setError(md, lng("System error: "
          + "Server exception in rule R_UpdateHscodeDesc"), md, e);
    }
    else
    {
      // set the data inside the data field
      if (te.getResult().de("HSDESC") == null) 
      {
        setError(md, lng("Invalid HS code"), md, e);
      } else 
        {
          itm.ds("GDS").de("DSC").tryToSetContent(
          te.getResult().de("HSDESC").getString("").trim());
          // The fetched text is also recorded as the field's original content.
          itm.ds("GDS").de("DSC").changeOriginalContent();
        }
    }
  }

  private static String lng(String property)
  {
    return (IntlObj.createMessage("un.asybrk", property));
  }
}
