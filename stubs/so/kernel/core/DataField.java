package so.kernel.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the client framework's data field. Setting its content withdraws the errors that
 * watch it, then applies the rules registered on it. A date field takes dd/MM/yyyy text and holds
 * a java.util.Date.
 */
public class DataField implements MessageDestination
{
  private final DataSet parent;
  private final String name;
  private final List<Rule> rules = new ArrayList<>();
  private SimpleDateFormat dateFormat;
  private Object content;
  private Object originalContent;

  DataField(DataSet parent, String name)
  {
    this.parent = parent;
    this.name = name;
  }

  public DataField asDate()
  {
    dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    return this;
  }

  public DataField addRule(Rule rule)
  {
    rules.add(rule);
    return this;
  }

  /** False, and the content unchanged, when a date field is given text that is no date. */
  public boolean tryToSetContent(Object value)
  {
    if ((dateFormat != null) && (value instanceof String) && !"".equals(value))
    {
      try
      {
        value = dateFormat.parse((String) value);
      }
      catch (ParseException e)
      {
        return false;
      }
    }
    content = "".equals(value) ? null : value;
    Document document = getDocument();
    if (document != null)
    {
      document.withdrawErrors(this);
    }
    for (Rule rule : rules)
    {
      rule.apply(new KernelEvent(this));
    }
    return true;
  }

  public Object getContent()
  {
    return content;
  }

  public String getString(String defaultValue)
  {
    if (content == null)
    {
      return defaultValue;
    }
    return (content instanceof Date) ? new SimpleDateFormat("dd/MM/yyyy").format(content) : content.toString();
  }

  public String getContentString()
  {
    return getString("");
  }

  public double getDouble(double defaultValue)
  {
    try
    {
      return (content instanceof Number) ? ((Number) content).doubleValue() : Double.parseDouble(getString(""));
    }
    catch (NumberFormatException e)
    {
      return defaultValue;
    }
  }

  /** Every field is enabled in this stand-in. */
  public boolean isEnabled()
  {
    return true;
  }

  public void changeOriginalContent()
  {
    originalContent = content;
  }

  public Document getDocument()
  {
    DataSet root = parent;
    while (root.getParent() != null)
    {
      root = root.getParent();
    }
    return (root instanceof Document) ? (Document) root : null;
  }

  /** The element of a numbered sub data set that this field belongs to, or null. */
  public DataSet getSubDocument()
  {
    DataSet set = parent;
    while ((set.getParent() != null) && !(set.getParent() instanceof KNumberedSubDataSet))
    {
      set = set.getParent();
    }
    return (set.getParent() == null) ? null : set;
  }

  public String getPath()
  {
    return DataSet.join(parent.getPath(), name);
  }

  public List<DataField> getFields()
  {
    return List.of(this);
  }
}
