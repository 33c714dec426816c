package so.kernel.core;

/**
 * Stand-in for the client framework's numbered sub data set: its elements are named 1, 2, ...
 */
public class KNumberedSubDataSet extends DataSet
{
  public int countDocuments()
  {
    return children.size();
  }

  public DataSet getDocument(int i)
  {
    return ds(String.valueOf(i));
  }

  public <T extends DataSet> T addDocument(T document)
  {
    return add(String.valueOf(countDocuments() + 1), document);
  }
}
