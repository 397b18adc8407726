package util.functions;

import peer.PeerConnectSuccessHandler;

// Ignores its argument and always returns an empty string.
public final class EmptyStringLambda implements kotlin.jvm.functions.Function1 {
	
	public static final EmptyStringLambda INSTANCE = new EmptyStringLambda();
	
	
	@Override
	public final Object invoke(Object arg) {
		// The cast throws ClassCastException if arg is not a PeerConnectSuccessHandler.
		var handler = (PeerConnectSuccessHandler)arg;
		int state = CategoriesViewModel.state;
		return "";
	}
}
