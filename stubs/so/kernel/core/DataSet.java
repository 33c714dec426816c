package so.kernel.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the client framework's data set: named sub data sets and fields, and a content of
 * its own. Names may be dotted paths, such as "TPT.TOD.COD".
 */
public class DataSet
{
  final Map<String, Object> children = new LinkedHashMap<>();
  DataSet parent;
  String name = "";
  private Object content;

  public DataSet ds(String path)
  {
    DataSet set = this;
    for (String part : path.split("\\."))
    {
      Object child = set.children.get(part);
      if (!(child instanceof DataSet))
      {
        return null;
      }
      set = (DataSet) child;
    }
    return set;
  }

  public DataField de(String path)
  {
    int dot = path.lastIndexOf('.');
    DataSet set = (dot < 0) ? this : ds(path.substring(0, dot));
    Object child = (set == null) ? null : set.children.get(path.substring(dot + 1));
    return (child instanceof DataField) ? (DataField) child : null;
  }

  /** Adds a field, with the data sets of its path that are missing. */
  public DataField add(String path)
  {
    String[] parts = path.split("\\.");
    DataSet set = this;
    for (int i = 0; i < parts.length - 1; i++)
    {
      DataSet sub = set.ds(parts[i]);
      set = (sub != null) ? sub : set.add(parts[i], new DataSet());
    }
    DataField field = new DataField(set, parts[parts.length - 1]);
    set.children.put(parts[parts.length - 1], field);
    return field;
  }

  public <T extends DataSet> T add(String name, T set)
  {
    set.parent = this;
    set.name = name;
    children.put(name, set);
    return set;
  }

  public Object getContent()
  {
    return content;
  }

  public void setContent(Object content)
  {
    this.content = content;
  }

  public DataSet getParent()
  {
    return parent;
  }

  public String getPath()
  {
    return (parent == null) ? "" : join(parent.getPath(), name);
  }

  static String join(String path, String name)
  {
    return path.isEmpty() ? name : path + "." + name;
  }

  /** Every field below this data set, in the order they were added. */
  public List<DataField> allFields()
  {
    List<DataField> fields = new ArrayList<>();
    for (Object child : children.values())
    {
      if (child instanceof DataField)
      {
        fields.add((DataField) child);
      }
      else
      {
        fields.addAll(((DataSet) child).allFields());
      }
    }
    return fields;
  }
}
