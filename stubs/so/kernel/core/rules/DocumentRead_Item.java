package so.kernel.core.rules;

import so.kernel.core.DataSet;

/**
 * Stand-in for the client framework's document read result: the data set read, or null.
 */
public class DocumentRead_Item
{
  private final DataSet dataSet;

  public DocumentRead_Item(DataSet dataSet)
  {
    this.dataSet = dataSet;
  }

  public DataSet getDataSet()
  {
    return dataSet;
  }
}
