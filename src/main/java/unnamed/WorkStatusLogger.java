/*
 * Logs each status event under TAG with its mapped name and the platform form of the extra info.
 */
package unnamed;

public final class WorkStatusLogger extends LoggingCallback {

	public WorkStatusLogger(){

	}
	
	public WorkStatusLogger(WorkEnqueueListener listener){
		super(listener);
	}

	@Override
	public void onStatus(int event, InsetsCompat extrasInfo) {
		Logger2.log(
				TAG,
				StateNameMapper.getName(event),
				extrasInfo.toPlatform()
		);
	}

}
