package ca.drasavik.admin.kuaicheuser;

/**
 * _all, value 0, is the binding variable id every screen returns from getBindingVariable().
 */
public class BR {
  public static final int _all = 0;
}
