/*
 * Abstract vo0 client bound to one static "SmsRetriever.API" definition, built once from a jl2(6)
 * factory and x6 options.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class SmsRetrieverClient extends vo0 {
    private static final x6 DEFAULT_OPTIONS = new x6();
    private static final q6 CLIENT_FACTORY = new jl2(6);
    private static final z6 SMS_RETRIEVER_API = new z6("SmsRetriever.API", CLIENT_FACTORY, DEFAULT_OPTIONS);

    public SmsRetrieverClient(Activity activity) {
        super(activity, activity, SMS_RETRIEVER_API, u6.g, uo0.c);
    }

    public SmsRetrieverClient(Context context) {
        // Unlike the Activity constructor, which passes the activity twice, this passes null as
        // the second argument.
        super(context, null, SMS_RETRIEVER_API, u6.g, uo0.c);
    }
}
