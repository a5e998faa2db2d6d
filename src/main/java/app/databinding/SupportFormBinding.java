/*
 * Abstract data-binding base for a support form with an app bar, a toolbar, four buttons, two
 * containers and a comment input box. Subclasses pass every view in, and this class keeps nine of
 * them as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SupportFormBinding extends ViewDataBinding {
    public final RelativeLayout EditTextContainer;
    public final AppBarLayout appBarLayout;
    public final MaterialButton btnChangeServer;
    public final MaterialButton btnSubmit;
    public final MaterialButton btnSupportComment;
    public final MaterialButton btnSupportText;
    public final RelativeLayout buttonContainer;
    public final TextInputEditText issueCommentBox;
    public final Toolbar toolbar;

    public static final int DEFAULT_ID = 0;

    /**
     * Arguments are positional: the first RelativeLayout becomes EditTextContainer and the second
     * buttonContainer. The four buttons map in order to btnChangeServer, btnSubmit,
     * btnSupportComment and btnSupportText, so a subclass that swaps two buttons silently swaps
     * their fields.
     */
    public SupportFormBinding(Object obj, View view, int localFieldCount, RelativeLayout relativeLayout, AppBarLayout appBarLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.EditTextContainer = relativeLayout;
        this.appBarLayout = appBarLayout;
        this.btnChangeServer = materialButton;
        this.btnSubmit = materialButton2;
        this.btnSupportComment = materialButton3;
        this.btnSupportText = materialButton4;
        this.buttonContainer = relativeLayout2;
        this.issueCommentBox = textInputEditText;
        this.toolbar = toolbar;
    }
}
