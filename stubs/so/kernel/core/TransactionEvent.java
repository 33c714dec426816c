package so.kernel.core;

/**
 * Stand-in for the client framework's answer to a server request: a result or an exception.
 */
public class TransactionEvent
{
  private final DataSet result;
  private final Exception exception;

  public TransactionEvent(DataSet result, Exception exception)
  {
    this.result = result;
    this.exception = exception;
  }

  public DataSet getResult()
  {
    return result;
  }

  public Exception getException()
  {
    return exception;
  }
}
