package text.position

internal interface DiagnosticReporter {
  /**
   * Callers can check this before building a message. The no-op reporter always returns false.
   */
  val isEnabled: Boolean

  /**
   * Reports a diagnostic for a declaration.
   *
   * @param filePath source file that contains this declaration
   * @param position position in the source file
   * @param name name of the declaration
   * @param declarationKind kind of the declaration
   * @param message message to report
   */
  fun report(
    filePath: String,
    position: Position,
    name: String?,
    declarationKind: DeclarationKind?,
    message: String?
  )

  /**
   * Default reporter that drops every report and always reports itself disabled.
   */
  object NoOpDiagnosticReporter : DiagnosticReporter {
    override val isEnabled: Boolean
      get() = false

    override fun report(
      filePath: String,
      position: Position,
      name: String?,
      declarationKind: DeclarationKind?,
      message: String?
    ) {
      // noop
    }
  }
}
