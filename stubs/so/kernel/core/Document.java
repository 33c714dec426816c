package so.kernel.core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Stand-in for the client framework's document: the operation the host started, the server it
 * sends requests to, and the errors its rules set.
 */
public class Document extends DataSet
{
  public record DocumentError(String message, List<DataField> fields, List<DataField> watched)
  {}

  public static class Operation
  {
    private final String name;

    Operation(String name)
    {
      this.name = name;
    }

    public String getName()
    {
      return name;
    }
  }

  private final List<DocumentError> errors = new ArrayList<>();
  private BiFunction<Integer, DataSet, TransactionEvent> server;
  private Operation startedOperation;

  public void setServer(BiFunction<Integer, DataSet, TransactionEvent> server)
  {
    this.server = server;
  }

  public void startOperation(String name)
  {
    startedOperation = new Operation(name);
  }

  public Operation getStartedOperation()
  {
    return startedOperation;
  }

  public String getOperationClassName()
  {
    return (startedOperation == null) ? "" : startedOperation.getClass().getName();
  }

  /** The transaction of the started operation, null while none is started. */
  public Object getTransaction()
  {
    return startedOperation;
  }

  public TransactionEvent applyMiddleEvent(int event, DataSet request)
  {
    return server.apply(event, request);
  }

  public List<DocumentError> getErrors()
  {
    return errors;
  }

  void addError(String message, List<DataField> fields, List<DataField> watched)
  {
    if (errors.stream().noneMatch(e -> e.message().equals(message) && e.fields().equals(fields)))
    {
      errors.add(new DocumentError(message, fields, watched));
    }
  }

  void withdrawErrors(DataField changed)
  {
    errors.removeIf(e -> e.watched().contains(changed));
  }
}
