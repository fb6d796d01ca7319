package app.request;

import org.jetbrains.annotations.NotNull;

import coroutines.Scope;
import coroutines.Scopes;

public final class ScopeHolder {

  @NotNull
  public static final Scope scope = Scopes.provide();

  public static final Scope getScope() {
    return scope;
  }
}
