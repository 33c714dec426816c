/*
 * Tests the rules that call the server: the HS code description lookup and the bill of lading
 * fill. Each test drives the declaration through field changes and checks the fields filled and
 * the errors kept.
 */
package un.broker.asysad;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import so.kernel.core.TransactionEvent;

public class ServerRulesTest extends SadTest
{
  @Test
  public void hsCodeFillsTheDescriptionValidOnTheDeclarationDate()
  {
    set("PTY.WDE", "15/03/2021");
    // NB2 is set before NB1, so the lookup set off by NB1 has both halves of the code.
    sad.addItem();
    sad.addItem();
    set("ITM.1.TAR.HSC.NB2", "0000");
    set("ITM.1.TAR.HSC.NB1", "87032310");
    set("ITM.2.TAR.HSC.NB2", "0000");
    set("ITM.2.TAR.HSC.NB1", "99999999");
    assertEquals("Motor cars, 1500-3000 cc, new", get("ITM.1.GDS.DSC"));
    // An unknown code keeps GDS.DSC empty for that item and flags NB1.
    assertEquals(List.of("Invalid HS code ITM.2.TAR.HSC.NB1"), errors());
    set("PTY.WDE", "01/01/2022");
    set("ITM.1.TAR.HSC.NB1", "87032310");
    // Changing the date alone does not refresh the description; NB1 is set again to redo the
    // lookup under the new date.
    assertEquals("Passenger motor cars, 1500-3000 cc, new", get("ITM.1.GDS.DSC"));
  }

  @Test
  public void inViewOnlyDeclarationsDatedUpTo31August2023AreLookedUp()
  {
    // In View, the date 01/09/2023 makes even an unknown code pass without error.
    sad.startOperation("View");
    sad.addItem();
    set("PTY.WDE", "01/09/2023");
    set("ITM.1.TAR.HSC.NB2", "0000");
    set("ITM.1.TAR.HSC.NB1", "99999999");
    set("PTY.WDE", "31/08/2023");
    set("ITM.1.TAR.HSC.NB1", "09011100");
    assertEquals("Coffee, not roasted, not decaffeinated", get("ITM.1.GDS.DSC"));
    assertEquals(List.of(), errors());
  }

  @Test
  public void aServerFailureIsASystemError()
  {
    // This server answers every request with an exception, which is reported as a system error
    // naming the rule.
    sad.setServer((event, request) -> new TransactionEvent(null, new IllegalStateException()));
    sad.addItem();
    set("ITM.1.TAR.HSC.NB1", "09011100");
    assertEquals(List.of("System error: Server exception in rule R_UpdateHscodeDesc ITM.1.TAR.HSC.NB1"), errors());
  }

  @Test
  public void billOfLadingFillsTheFieldsStillEmpty()
  {
    set("IDE.CUO.COD", "CUO01");
    set("IDE.MAN", "2024/15");
    set("TPT.MOT.BRD.NAM", "OWN VESSEL");
    sad.addItem();
    sad.addItem();
    set("ITM.1.LNK.TPT", "BL404");
    // BL404 matches no bill, so nothing is filled.
    assertEquals("", get("TPT.LOC"));
    set("ITM.2.LNK.TPT", "BL002");
    set("ITM.1.LNK.TPT", "BL001");
    // OWN VESSEL was set before the lookup and is kept; only the fields that were still empty are
    // filled.
    assertEquals("MSC ANNA PA OWN VESSEL PA 1 FR FR FR WH02",
        String.join(" ", get("TPT.MOT.DPA.NAM"), get("TPT.MOT.DPA.CTY"), get("TPT.MOT.BRD.NAM"),
            get("TPT.MOT.BRD.CTY"), get("TPT.MOT.BRD.COD"), get("GEN.CTY.EPT.COD"), get("GEN.CTY.FLT"),
            get("GEN.CTY.TRD"), get("TPT.LOC")));
  }
}
