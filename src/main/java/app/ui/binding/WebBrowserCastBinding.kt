package app.ui.binding

typealias WebBrowserCastBinding = MirroringWebBrowserBinding
