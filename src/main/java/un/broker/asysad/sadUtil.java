package un.broker.asysad;

/**
 * Helpers shared by the SAD rules.
 */
public class sadUtil
{
  /** The SAD flow: 0 for export ("E"), 1 for import ("I"), -1 when PTY.FLW holds neither. */
  public static int getSADFlow(D_asysad sad)
  {
    String flow = sad.ds("PTY").de("FLW").getString("");
    return "E".equals(flow) ? 0 : ("I".equals(flow) ? 1 : -1);
  }
}
