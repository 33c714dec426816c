/*
 * Tests the item and header rules of the declaration by setting fields and comparing the errors
 * kept, each given as its message followed by the path of its field. Settings files switch single
 * checks off.
 */
package un.broker.asysad;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class DeclarationRulesTest extends SadTest
{
  static final String STAT = "Statistical value must be greater than 0";
  static final String TARIC = "TARIC additional code is mandatory";
  static final String PLACE = "Terms of delivery place should be empty";

  @Test
  public void statisticalValueMustBePositiveWhileAnOperationIsStarted()
  {
    // No operation is started on this declaration, so a zero statistical value sets no error.
    D_asysad notStarted = new D_asysad();
    notStarted.addItem().de("VIT.STV").tryToSetContent("0");
    assertEquals(List.of(), notStarted.getErrors());

    sad.addItem();
    sad.addItem();
    sad.addItem();
    set("ITM.1.VIT.STV", "0");
    set("ITM.2.VIT.STV", "");
    set("ITM.3.VIT.STV", "-1");
    set("ITM.3.VIT.STV", "12.5");
    // Zero and empty are both flagged; item 3 ends at 12.5, so its earlier -1 leaves no error.
    assertEquals(List.of(STAT + " ITM.1.VIT.STV", STAT + " ITM.2.VIT.STV"), errors());
  }

  @Test
  public void taricAdditionalCodeIsMandatoryOnceCapIsSet()
  {
    sad.addItem();
    sad.addItem();
    set("ITM.1.TAR.HSC.NB3", "");
    // While GEN.CAP is empty, an empty additional code is accepted.
    assertEquals(List.of(), errors());
    set("ITM.2.TAR.HSC.NB3", "A100");
    set("GEN.CAP", "CAP1");
    // Setting GEN.CAP checks every item already present, not only the field just changed.
    assertEquals(List.of(TARIC + " ITM.1.TAR.HSC.NB3"), errors());
    set("ITM.1.TAR.HSC.NB3", "B200");
    set("ITM.2.TAR.HSC.NB3", "");
    // Filling item 1 clears its error, and emptying item 2 flags it.
    assertEquals(List.of(TARIC + " ITM.2.TAR.HSC.NB3"), errors());
  }

  @Test
  public void taricAdditionalCodeIsNotCheckedForImportsNorWhenOff() throws Exception
  {
    sad.addItem();
    set("PTY.FLW", "I");
    set("GEN.CAP", "CAP1");
    set("ITM.1.TAR.HSC.NB3", "");
    // With an import flow, the CAP check is skipped.
    assertEquals(List.of(), errors());

    settings("Client.AW.ItmTarHscNb3.CtlTarCap=OFF");
    set("PTY.FLW", "E");
    set("GEN.CAP", "CAP2");
    set("ITM.1.TAR.HSC.NB3", "");
    // Switching the check off skips it even for an export.
    assertEquals(List.of(), errors());
  }

  @Test
  public void termsOfDeliveryPlaceAndSituationNeedACodeForEitherFlow()
  {
    // The place and situation each need a code in both flows, and both errors land on TPT.TOD.COD.
    for (String flow : new String[] {"E", "I"})
    {
      set("PTY.FLW", flow);
      set("TPT.TOD.PLC", "Lome");
      set("TPT.TOD.SIT", "2");
      assertEquals(List.of(PLACE + " TPT.TOD.COD", "Terms of delivery situation should be empty TPT.TOD.COD"), errors());
      set("TPT.TOD.COD", "CIF");
      // Setting the code clears both errors; clearing it again at the loop end lets the second
      // flow start with no code.
      assertEquals(List.of(), errors());
      set("TPT.TOD.COD", "");
    }
  }

  @Test
  public void termsOfDeliveryAreNotCheckedWhenOff() throws Exception
  {
    // With the terms check off, a place without a code is accepted.
    settings("Client.AW.TptTodPlc.CtlTodExi=OFF");
    set("TPT.TOD.PLC", "Lome");
    assertEquals(List.of(), errors());
  }
}
