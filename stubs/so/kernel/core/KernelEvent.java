package so.kernel.core;

/**
 * Stand-in for the client framework's kernel event: names the field whose change set off a rule.
 */
public class KernelEvent
{
  private final DataField dataField;

  public KernelEvent(DataField dataField)
  {
    this.dataField = dataField;
  }

  public DataField getDataField()
  {
    return dataField;
  }
}
