/*
 * Receiver of a stream's values, failure, completion and subscription handle.
 */
package app.flow;

public interface Subscriber {
	void onNext(Object value);

	void onError(Throwable t);

	void onComplete();

	void onSubscribe(Subscription sub);
}
