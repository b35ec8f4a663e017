/*
 * Sealed base for flow results, subclassed by SuccessFlow and Error.
 */
package util.result

public sealed class ResultFlow<T>
