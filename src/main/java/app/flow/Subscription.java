/*
 * Control handle offering cancel and a long-counted request operation.
 */
package app.flow;

public interface Subscription {
	void cancel();
	void request(long n);
}
