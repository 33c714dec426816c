package un.broker.asysad;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;

import so.kernel.host.AppServer;

/**
 * A declaration joined to the server stand-in with an operation started, as the runner joins it.
 */
abstract class SadTest
{
  D_asysad sad = new D_asysad();

  SadTest()
  {
    sad.setServer(new AppServer());
    sad.startOperation("Edit");
  }

  void set(String path, String value)
  {
    sad.de(path).tryToSetContent(value);
  }

  String get(String path)
  {
    return sad.de(path).getString("");
  }

  /** Each error kept, as its message and the path of its first field. */
  List<String> errors()
  {
    return sad.getErrors().stream().map(e -> e.message() + " " + e.fields().get(0).getPath()).collect(Collectors.toList());
  }

  static void settings(String... lines) throws IOException
  {
    Path file = Files.createTempFile("globalConfig", ".properties");
    Files.write(file, List.of(lines));
    System.setProperty("globalConfig.file", file.toString());
  }

  @After
  public void defaultSettings()
  {
    System.clearProperty("globalConfig.file");
  }
}
