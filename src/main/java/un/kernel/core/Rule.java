package un.kernel.core;

/**
 * Base of the rules built for one document, such as R_UpdateSadBolInfo.
 */
public abstract class Rule extends so.kernel.core.Rule
{
}
