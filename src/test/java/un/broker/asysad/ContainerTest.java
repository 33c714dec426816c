/*
 * Tests the container number checks through the declaration and through
 * R_TestContainers.testContainer directly. The ULD office list and the BIC switch are changed
 * between calls, and settings are reread at each lookup.
 */
package un.broker.asysad;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import un.kernel.util.AWUtil;
import un.kernel.util.AWUtil.CTN_RESULT;

public class ContainerTest extends SadTest
{
  static final String BIC = "Container number is not a valid BIC code";
  static final String ULD = "Container number is not a valid ULD code";

  @Test
  public void containerNumberIsCheckedForItsFormThenByTheBicTest()
  {
    set("IDE.CUO.COD", "CUO01");
    set("TPT.CTF", "true");
    // CSQU305438 gives a weighted sum of 6185, and 6185 % 11 = 3, so item 1 with check digit 3
    // passes and item 2 with 4 fails.
    sad.addItem();
    sad.addItem();
    sad.addItem();
    set("ITM.1.CTN.NBR", "CSQU3054383");
    set("ITM.2.CTN.NBR", "CSQU3054384");
    set("ITM.3.CTN.NBR", "");
    // Item 2 gets both messages in this order, and the empty item 3 gets none.
    assertEquals(List.of("Container number does not conform with ISO 6346 check digit ITM.2.CTN.NBR",
        BIC + " ITM.2.CTN.NBR"), errors());
  }

  @Test
  public void atAnOfficeOfTheUldListTheUldOrTheBicTestMustPass() throws Exception
  {
    // The settings file is read at each lookup, so it takes effect at once, and SadTest clears it
    // after every test.
    settings(".AW.ULDContainerCheckCuos=CUO01,AIR01");
    set("IDE.CUO.COD", "AIR01");
    set("TPT.CTF", "true");
    assertEquals("", R_TestContainers.testContainer("AKE12345AB", sad));
    assertEquals("", R_TestContainers.testContainer("CSQU3054383", sad));
    // At a listed office a number failing both the ULD and the BIC test is reported with the ULD
    // message.
    assertEquals(ULD, R_TestContainers.testContainer("CSQU3054384", sad));
    set("IDE.CUO.COD", "CUO02");
    // CUO02 is not listed, so a ULD identifier is held to the BIC test.
    assertEquals(BIC, R_TestContainers.testContainer("AKE12345AB", sad));

    // The new file replaces the old one, so CUO01 is no longer listed; with the BIC check off, a
    // wrong check digit passes at CUO02.
    settings(".AW.ULDContainerCheckCuos=AIR01", "Client.AW.DecStd.BICCheck=N");
    assertEquals("", R_TestContainers.testContainer("CSQU3054384", sad));
    set("IDE.CUO.COD", "AIR01");
    // At a listed office with the BIC check off, only the ULD test counts, so a valid BIC code
    // fails.
    assertEquals(ULD, R_TestContainers.testContainer("CSQU3054383", sad));
    set("TPT.CTF", "false");
    // When TPT.CTF is not ticked, no container test applies.
    assertEquals("", R_TestContainers.testContainer("CSQU3054383", sad));
  }

  @Test
  public void checkCtnFullTellsWhatIsWrongWithTheForm() throws Exception
  {
    assertEquals(CTN_RESULT.ERROR_EMPTY, AWUtil.checkCtnFull("", "CUO01"));
    assertEquals(CTN_RESULT.ERROR_WHITESPACE, AWUtil.checkCtnFull("CSQU 305438", "CUO01"));
    // X is not a category letter U, J or Z, so the form fails before any check digit is worked
    // out.
    assertEquals(CTN_RESULT.ERROR_FORMAT, AWUtil.checkCtnFull("CSQX3054383", "CUO01"));
    assertEquals(CTN_RESULT.ERROR_CHECK_DIGIT, AWUtil.checkCtnFull("CSQU3054384", "CUO01"));
    settings(".AW.ULDContainerCheckCuos=AIR01");
    // At a listed office only the empty and white space tests run, so this ULD identifier is OK.
    assertEquals(CTN_RESULT.OK, AWUtil.checkCtnFull("AKE12345AB", "AIR01"));
    assertEquals(CTN_RESULT.ERROR_WHITESPACE, AWUtil.checkCtnFull("AKE 12345AB", "AIR01"));
  }
}
