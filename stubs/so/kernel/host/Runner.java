package so.kernel.host;

import java.nio.file.Files;
import java.nio.file.Path;

import so.kernel.core.DataField;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;

import un.broker.asysad.D_asysad;

/**
 * Stand-in for the host's part: builds a declaration joined to the server stand-in, starts an
 * operation, sets each PATH=VALUE line of the input file in order, then prints the errors kept
 * and every field that holds a value.
 * Usage: Runner input-file [operation]
 */
public class Runner
{
  public static void main(String[] args) throws Exception
  {
    D_asysad sad = new D_asysad();
    sad.setServer(new AppServer());
    sad.startOperation((args.length > 1) ? args[1] : "Edit");
    for (String line : Files.readAllLines(Path.of(args[0])))
    {
      int eq = line.indexOf('=');
      if (eq < 0)
      {
        continue;
      }
      String path = line.substring(0, eq).trim();
      if (path.startsWith("ITM."))
      {
        int n = Integer.parseInt(path.split("\\.")[1]);
        while (((KNumberedSubDataSet) sad.ds("ITM")).countDocuments() < n)
        {
          sad.addItem();
        }
      }
      DataField field = sad.de(path);
      if (field == null)
      {
        System.out.println("Unknown field " + path);
      }
      else if (!field.tryToSetContent(line.substring(eq + 1).trim()))
      {
        System.out.println("Invalid value for " + path);
      }
    }
    for (Document.DocumentError error : sad.getErrors())
    {
      System.out.print("ERROR " + error.message() + " [");
      error.fields().forEach(f -> System.out.print(" " + f.getPath()));
      System.out.println(" ]");
    }
    for (DataField field : sad.allFields())
    {
      if (field.getContent() != null)
      {
        System.out.println(field.getPath() + "=" + field.getString(""));
      }
    }
  }
}
