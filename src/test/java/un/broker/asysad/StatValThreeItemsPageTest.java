package un.broker.asysad;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** Runs in a JVM of its own, since R_StatValNotNull reads the page setting once. */
public class StatValThreeItemsPageTest extends SadTest
{
  @Test
  public void onlyItemsWhoseConfiguredFieldsAreTickedAreChecked() throws Exception
  {
    settings(".AW.DecStd.3ItemsPerPage=Y", ".AW.DecStd.3ItemsPerPage.CheckedFields=GDS.DSC");
    sad.addItem();
    sad.addItem();
    set("ITM.1.GDS.DSC", "true");
    set("ITM.1.VIT.STV", "0");
    set("ITM.2.VIT.STV", "0");
    assertEquals(List.of(DeclarationRulesTest.STAT + " ITM.1.VIT.STV"), errors());
  }
}
