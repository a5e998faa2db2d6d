/*
 * Mutable request naming a SKU type and the SKU strings.
 */
package app.background;

import java.util.List;

public class SkuRequest {
    public String type;

    public List<String> skus;
}
