package app.data.remote
