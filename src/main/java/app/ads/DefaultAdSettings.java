/*
 * Final subclass of BaseAdSettings that adds no members of its own.
 */
package app.ads;

@Keep2
public final class DefaultAdSettings extends BaseAdSettings {

}
