package so.kernel.core;

/**
 * Stand-in for the client framework's kernel event types.
 */
public interface KernelEventConstants
{
  int DATA_VERIFY = 1;
}
