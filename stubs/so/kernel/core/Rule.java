package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client framework's rule: applied when a field it is registered on changes. An
 * error is kept by the document of its first list and withdrawn when a field of its second list
 * changes.
 */
public abstract class Rule
{
  protected abstract void apply(KernelEvent e);

  public MessageDestination getList(MessageDestination[] destinations)
  {
    List<DataField> fields = new ArrayList<>();
    for (MessageDestination destination : destinations)
    {
      fields.addAll(destination.getFields());
    }
    return () -> fields;
  }

  public void setError(MessageDestination fields, String message)
  {
    setError(fields, message, fields);
  }

  public void setError(MessageDestination fields, String message, MessageDestination watched)
  {
    fields.getFields().get(0).getDocument().addError(message, fields.getFields(), watched.getFields());
  }

  public void setError(MessageDestination fields, String message, MessageDestination watched, int eventType)
  {
    setError(fields, message, watched);
  }

  public void setError(MessageDestination fields, String message, MessageDestination watched, KernelEvent e)
  {
    setError(fields, message, watched);
  }
}
