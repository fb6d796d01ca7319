/*
 * Its private constructor means no MessageBus object is ever made.
 */
package events;

// The bus under the name some callers use; getInstance() is EventBus's one instance.
public class MessageBus extends EventBus {
    private MessageBus() {
    }
}
