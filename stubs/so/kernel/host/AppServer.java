package so.kernel.host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BiFunction;

import so.kernel.core.DataSet;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.DocumentRead_Item;

/**
 * Stand-in for the application server: answers the HS code description (5360) and bill of lading
 * (3099) requests from the data files in stubs/data, or in the folder that the system property
 * server.data names. A failure comes back as the answer's exception.
 */
public class AppServer implements BiFunction<Integer, DataSet, TransactionEvent>
{
  public TransactionEvent apply(Integer event, DataSet request)
  {
    try
    {
      DataSet result = new DataSet();
      if (event == 5360)
      {
        Date date = (request.de("DAT").getContent() == null) ? new Date() : (Date) request.de("DAT").getContent();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        for (DataSet line : read("hscodes.txt"))
        {
          String to = line.de("TO").getString("");
          if (line.de("NB1").getString("").equals(request.de("NB1").getString(""))
              && line.de("NB2").getString("").equals(request.de("NB2").getString(""))
              && !date.before(format.parse(line.de("FROM").getString("")))
              && (to.isEmpty() || !date.after(format.parse(to))))
          {
            result.add("HSDESC").tryToSetContent(line.de("HSDESC").getString(""));
          }
        }
      }
      else if (event == 3099)
      {
        DataSet bill = null;
        for (DataSet line : read("bols.txt"))
        {
          if (request.allFields().stream().allMatch(key -> key.getString("").equals(line.de(key.getPath()).getString(""))))
          {
            bill = line;
          }
        }
        result.setContent(new DocumentRead_Item(bill));
      }
      else
      {
        throw new IllegalArgumentException("Unknown request " + event);
      }
      return new TransactionEvent(result, null);
    }
    catch (Exception e)
    {
      return new TransactionEvent(null, e);
    }
  }

  /** The lines of a data file, each as a data set of the field paths that its first line names. */
  private static List<DataSet> read(String file) throws Exception
  {
    List<String> lines = Files.readAllLines(Path.of(System.getProperty("server.data", "stubs/data"), file));
    String[] paths = lines.get(0).split(";");
    List<DataSet> sets = new ArrayList<>();
    for (String line : lines.subList(1, lines.size()))
    {
      String[] values = line.split(";", -1);
      DataSet set = new DataSet();
      for (int i = 0; i < paths.length; i++)
      {
        set.add(paths[i]).tryToSetContent(values[i]);
      }
      sets.add(set);
    }
    return sets;
  }
}
