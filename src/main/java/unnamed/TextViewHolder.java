/*
 * Wraps one TextView as a ChildRecord, keeping a typed reference next to the one given to the
 * superclass.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder extends ChildRecord {

	public final TextView textView;

	public TextViewHolder(TextView textView) {
		super(textView);
		this.textView = textView;
	}

}
