/*
 * Class whose one constructor takes an int and keeps no state.
 */
package ads.overlay;

public class ParamHolder {
    public ParamHolder(int param) {

    }
}
