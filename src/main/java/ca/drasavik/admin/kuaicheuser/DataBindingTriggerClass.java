/*
 * An empty class with no fields, methods or behavior of its own.
 */
package ca.drasavik.admin.kuaicheuser;

public class DataBindingTriggerClass {
}
