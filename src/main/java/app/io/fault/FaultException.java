/*
 * A final checked IOException subtype that carries no message or cause.
 */
package app.io.fault;

import java.io.IOException;

public final class FaultException
    extends IOException {
  /**
   * Sole constructor, so getMessage and getCause always return null.
   */
  public FaultException() {}
}
