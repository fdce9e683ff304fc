package source;

import actions.ActionCallback;
import net.elbelor.cwkoch.LoadCustomTextActivity;

/**
 * A place the custom-text editor takes its text from and hands the edited text back to.
 */
public abstract class TextSource extends ActionCallback {

    public TextSource(int kind) {
        super(kind);
    }

    public abstract String getText();

    public abstract void onTextEdited(LoadCustomTextActivity activity, String text, boolean play);

    public abstract boolean canPlay();

    @Override
    public void run() {
    }
}
