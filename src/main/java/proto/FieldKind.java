/*
 * Defines the field-kind letters a schema key starts with, in declaration order.
 */
package proto;

/** The kind word that starts each schema key: b required, c optional, d repeated, f a nested message. */
public enum FieldKind {
    b, c, d, f
}
