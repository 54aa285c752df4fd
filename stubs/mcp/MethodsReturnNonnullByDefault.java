// Stand-in for MCP's MethodsReturnNonnullByDefault annotation, as the mod uses it.
package mcp;

import java.lang.annotation.*;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodsReturnNonnullByDefault {
}
