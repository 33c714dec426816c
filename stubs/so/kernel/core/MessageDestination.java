package so.kernel.core;

import java.util.List;

/**
 * Stand-in for the client framework's message destination: the fields an error is shown on.
 */
public interface MessageDestination
{
  List<DataField> getFields();
}
